-- Job board and posting (app/evrevan, app/jobs/JobRepository.kt): open roles of verified organisations
-- on job_openings (the org side writes them: 61-hiring-postings.sql), a posting with the caller's
-- match against their skills, applying (a hiring_applications row carrying the resume and cover
-- letter), and the caller's own applications. Cover letters are listed from cover_letters.

alter table public.job_openings
  add column if not exists description text,
  add column if not exists eligibility text,
  add column if not exists salary      text,
  add column if not exists skills      text[] not null default '{}';

alter table public.hiring_applications
  add column if not exists resume_id       uuid,
  add column if not exists cover_letter_id uuid,
  add column if not exists cover_note      text,
  add column if not exists answers         jsonb not null default '[]';

create table if not exists public.cover_letters (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  title      text not null default 'Cover letter',
  body       text,
  updated_at timestamptz not null default now()
);
alter table public.cover_letters enable row level security;
create policy cover_letters_own on public.cover_letters for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- A posting as the board shows it; applied tells whether the caller has applied.
create or replace function private.board_row(j public.job_openings, o public.organisations) returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object('id', j.id, 'title', j.title, 'org_name', coalesce(o.name, j.org_name),
    'verified_plus', coalesce(o.tier, '') = 'plus', 'campus_drive', o.kind = 'institute',
    'employment_type', j.kind, 'location', j.location, 'work_mode', j.work_mode, 'salary', j.salary,
    'skills', to_jsonb(j.skills), 'closes_on', j.closes_on,
    'applied', exists (select 1 from public.hiring_applications a where a.opening_id = j.id and a.candidate_id = auth.uid()));
$$;

-- One page of 20 open roles of verified organisations, newest first, matching the search text
-- (title, organisation or skill), kind and work mode. No company grades are recorded, so a grade
-- filter matches none.
create or replace function public.job_board(p_q text default null, p_kind text default null, p_mode text default null,
    p_grade text default null, p_responsive boolean default false, p_page int default 1) returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(private.board_row(j, o) order by j.created_at desc), '[]'::jsonb) from (
    select j.* from public.job_openings j join public.organisations o on o.id = j.org_id
     where auth.uid() is not null and j.status = 'open' and o.is_verified and p_grade is null
       and (p_kind is null or j.kind = p_kind) and (p_mode is null or j.work_mode = p_mode)
       and (p_q is null or j.title ilike '%' || p_q || '%' or o.name ilike '%' || p_q || '%'
            or exists (select 1 from unnest(j.skills) s where s ilike '%' || p_q || '%'))
     order by j.created_at desc limit 20 offset greatest(p_page - 1, 0) * 20) j
  join public.organisations o on o.id = j.org_id;
$$;

-- A posting with the caller's match: each of its skills the caller has is a plus, each missing one a
-- gap; and the caller's application on it, if any.
create or replace function public.job_posting(p_id uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare j public.job_openings; o public.organisations; mine text[]; a public.hiring_applications;
begin
  select * into j from public.job_openings where id = p_id and (status = 'open' or private.org_role(org_id) is not null);
  if j.id is null then raise exception 'This posting is no longer listed' using errcode = 'P0002'; end if;
  select * into o from public.organisations where id = j.org_id;
  select coalesce(array_agg(lower(t.name)), '{}') into mine from public.user_skills u
    join public.taxonomy_terms t on t.id = u.term_id where u.user_id = auth.uid();
  select * into a from public.hiring_applications where opening_id = j.id and candidate_id = auth.uid()
   order by created_at desc limit 1;
  return private.board_row(j, o) || jsonb_build_object(
    'description', coalesce(j.description, ''), 'eligibility', j.eligibility, 'open', j.status = 'open',
    'reasons', coalesce((select jsonb_agg(jsonb_build_object('kind', case when lower(s) = any(mine) then 'plus' else 'gap' end,
        'text', case when lower(s) = any(mine) then 'You have ' || s else 'Asks for ' || s end)) from unnest(j.skills) s), '[]'::jsonb),
    'missing', coalesce((select jsonb_agg(s) from unnest(j.skills) s where not lower(s) = any(mine)), '[]'::jsonb),
    'match_note', case when cardinality(j.skills) = 0 then null
      else (select count(*) from unnest(j.skills) s where lower(s) = any(mine)) || ' of ' || cardinality(j.skills) || ' skills match' end,
    'application_id', a.id, 'applied_at', a.created_at);
end $$;

-- Applies the caller to an open posting once, with the resume and cover letter they chose; gives the
-- application with the posting's title and organisation.
create or replace function public.job_apply(p_opening uuid, p_resume uuid default null, p_cover_letter uuid default null,
    p_cover_text text default null, p_answers jsonb default '[]') returns jsonb
language plpgsql security definer set search_path = public as $$
declare j public.job_openings; v_id uuid;
begin
  select * into j from public.job_openings where id = p_opening and status = 'open';
  if j.id is null then raise exception 'This posting is not accepting applications' using errcode = 'P0001'; end if;
  if p_resume is not null and not exists (select 1 from public.resumes where id = p_resume and owner_id = auth.uid()) then
    raise exception 'Pick one of your resumes' using errcode = 'P0001';
  end if;
  if exists (select 1 from public.hiring_applications where opening_id = j.id and candidate_id = auth.uid()) then
    raise exception 'You have already applied to this role' using errcode = '23505';
  end if;
  insert into public.hiring_applications (opening_id, candidate_id, resume_id, cover_letter_id, cover_note, answers)
    values (j.id, auth.uid(), p_resume, p_cover_letter, p_cover_text, coalesce(p_answers, '[]')) returning id into v_id;
  return jsonb_build_object('id', v_id, 'title', j.title,
    'org_name', coalesce((select name from public.organisations where id = j.org_id), j.org_name));
end $$;

-- The caller's applications on the board, newest first, with their stage.
create or replace function public.my_hiring_apps() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object('id', a.id, 'title', j.title,
      'org', coalesce(o.name, j.org_name), 'created_at', a.created_at, 'open_requests', 0,
      'stage_label', initcap(replace(a.stage, '_', ' '))) order by a.created_at desc), '[]'::jsonb)
    from public.hiring_applications a join public.job_openings j on j.id = a.opening_id
    left join public.organisations o on o.id = j.org_id
   where a.candidate_id = auth.uid();
$$;

grant execute on function public.job_board(text, text, text, text, boolean, int), public.job_posting(uuid),
  public.job_apply(uuid, uuid, uuid, text, jsonb), public.my_hiring_apps() to authenticated;
