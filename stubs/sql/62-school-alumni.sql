-- Alumni network (alumni/ui2/AlumniScreen.kt, AlumniCampusViewModel, alumni/ui/CampusApi.kt): a
-- college's (an 'institute' organisation's) alumni directory. Its graduates join it (alumni_optin);
-- its members and the students on its placement roster browse it (alumni_directory) and ask an
-- alumnus to connect (alumni_connect_request, 75-school-alumni-connections.sql), who accepts or declines
-- (alumni_connect_respond). The directory itself shows no contact details.

create table if not exists public.alumni_members (
  org_id             uuid not null references public.organisations on delete cascade,
  user_id            uuid not null references auth.users on delete cascade default auth.uid(),
  status             text not null default 'active' check (status in ('active', 'left')),
  graduation_year    int,
  branch             text,
  offers_referrals   boolean not null default false,
  offers_mentoring   boolean not null default false,
  announcements      boolean not null default true,
  created_at         timestamptz not null default now(),
  primary key (org_id, user_id)
);
alter table public.alumni_members enable row level security;
create policy alumni_members_own on public.alumni_members for select to authenticated
  using (user_id = auth.uid());

create table if not exists public.alumni_connections (
  id          uuid primary key default gen_random_uuid(),
  org_id      uuid not null references public.organisations on delete cascade,
  from_user   uuid not null references auth.users on delete cascade default auth.uid(),
  to_user     uuid not null references auth.users on delete cascade,
  kind        text not null default 'general',
  message     text not null default '',
  status      text not null default 'pending' check (status in ('pending', 'accepted', 'declined', 'withdrawn')),
  shared_by   uuid[] not null default '{}',
  created_at  timestamptz not null default now()
);
alter table public.alumni_connections enable row level security;
create policy alumni_connections_own on public.alumni_connections for select to authenticated
  using (auth.uid() in (from_user, to_user));

-- May the caller browse p_org's directory: an active member, or a student on its roster.
create or replace function private.alumni_can_browse(p_org uuid) returns boolean
language sql stable security definer set search_path = public as $$
  select exists (select 1 from public.alumni_members m where m.org_id = p_org and m.user_id = auth.uid() and m.status = 'active')
      or exists (select 1 from public.placement_roster r where r.org_id = p_org and r.user_id = auth.uid() and r.status = 'consented')
$$;

create or replace function public.my_alumni() returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('eligible', coalesce(jsonb_agg(jsonb_build_object(
           'org_id', o.id, 'name', o.name,
           'member', (select jsonb_build_object('status', m.status, 'graduation_year', m.graduation_year::text, 'department', m.branch)
                        from public.alumni_members m where m.org_id = o.id and m.user_id = auth.uid())) order by o.name), '[]'::jsonb))
    from public.organisations o
   where o.kind = 'institute' and (split_part(auth.email(), '@', 2) = any (o.email_domains)
         or exists (select 1 from public.alumni_members m where m.org_id = o.id and m.user_id = auth.uid()))
$$;

create or replace function public.alumni_optin(p_org uuid, p_join boolean, p_year int, p_branch text,
  p_referrals boolean, p_mentoring boolean, p_announcements boolean) returns void
language plpgsql security definer set search_path = public as $$
begin
  if not exists (select 1 from public.organisations o where o.id = p_org and o.kind = 'institute'
                   and split_part(auth.email(), '@', 2) = any (o.email_domains)) then
    raise exception 'Only the college''s graduates can join its alumni directory.' using errcode = '42501';
  end if;
  insert into public.alumni_members (org_id, user_id, status, graduation_year, branch, offers_referrals, offers_mentoring, announcements)
  values (p_org, auth.uid(), case when p_join then 'active' else 'left' end, p_year, p_branch, p_referrals, p_mentoring, p_announcements)
  on conflict (org_id, user_id) do update set status = excluded.status, graduation_year = excluded.graduation_year,
    branch = excluded.branch, offers_referrals = excluded.offers_referrals, offers_mentoring = excluded.offers_mentoring,
    announcements = excluded.announcements;
end $$;

-- One page of p_org's active members; p_offers 'referrals' or 'mentoring' keeps those offering it.
create or replace function public.alumni_directory(p_org uuid, p_q text, p_offers text, p_year int, p_limit int, p_offset int)
returns jsonb
language plpgsql stable security definer set search_path = public as $$
begin
  if not private.alumni_can_browse(p_org) then
    raise exception 'Only the college''s alumni and students can browse its directory.' using errcode = '42501';
  end if;
  return (
    with hits as (
      select m.*, coalesce(p.full_name, '') as name, p.headline
        from public.alumni_members m left join public.profiles p on p.id = m.user_id
       where m.org_id = p_org and m.status = 'active'
         and (p_q is null or p.full_name ilike '%' || p_q || '%' or m.branch ilike '%' || p_q || '%')
         and (p_year is null or m.graduation_year = p_year)
         and (p_offers is distinct from 'referrals' or m.offers_referrals)
         and (p_offers is distinct from 'mentoring' or m.offers_mentoring))
    select jsonb_build_object(
      'total', (select count(*) from hits),
      'institution', (select o.name from public.organisations o where o.id = p_org),
      'rows', coalesce((select jsonb_agg(jsonb_build_object(
                 'user_id', h.user_id, 'name', h.name, 'headline', h.headline, 'graduation_year', h.graduation_year, 'branch', h.branch,
                 'offers_referrals', h.offers_referrals, 'offers_mentoring', h.offers_mentoring, 'is_me', h.user_id = auth.uid(),
                 'request', (select jsonb_build_object('id', c.id, 'status', c.status, 'mine', c.from_user = auth.uid())
                               from public.alumni_connections c
                              where c.org_id = p_org and c.status <> 'withdrawn'
                                and ((c.from_user = auth.uid() and c.to_user = h.user_id) or (c.to_user = auth.uid() and c.from_user = h.user_id))
                              order by c.created_at desc limit 1)) order by h.name)
                 from (select * from hits order by name limit p_limit offset p_offset) h), '[]'::jsonb))
  );
end $$;

-- p_action: 'accept' or 'decline' (the alumnus, while pending), 'withdraw' (the sender, while
-- pending), 'share' (either side, once accepted: shows their e-mail to the other).
create or replace function public.alumni_connect_respond(p_request uuid, p_action text) returns void
language plpgsql security definer set search_path = public as $$
begin
  update public.alumni_connections c
     set status = case p_action when 'accept' then 'accepted' when 'decline' then 'declined' when 'withdraw' then 'withdrawn' else c.status end,
         shared_by = case when p_action = 'share' and not auth.uid() = any (c.shared_by) then c.shared_by || auth.uid() else c.shared_by end
   where c.id = p_request
     and ((p_action in ('accept', 'decline') and c.to_user = auth.uid() and c.status = 'pending')
       or (p_action = 'withdraw' and c.from_user = auth.uid() and c.status = 'pending')
       or (p_action = 'share' and auth.uid() in (c.from_user, c.to_user) and c.status = 'accepted'));
  if not found then
    raise exception 'This request can''t be updated that way.' using errcode = '42501';
  end if;
end $$;

-- The caller's requests, sent and received, with the e-mails shared on them.
create or replace function public.alumni_requests() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', c.id, 'org', o.name, 'kind', c.kind, 'message', c.message, 'status', c.status,
           'created_at', c.created_at, 'incoming', c.to_user = auth.uid(),
           'other', jsonb_build_object('name', coalesce((select p.full_name from public.profiles p
                                                          where p.id = case when c.to_user = auth.uid() then c.from_user else c.to_user end), '')),
           'messages', (select coalesce(jsonb_agg(jsonb_build_object('id', c.id || '-' || s.who, 'body', u.email,
                                                                     'mine', s.who = auth.uid(), 'contact', true)), '[]'::jsonb)
                          from unnest(c.shared_by) as s(who) join auth.users u on u.id = s.who))
           order by c.created_at desc), '[]'::jsonb)
    from public.alumni_connections c join public.organisations o on o.id = c.org_id
   where auth.uid() in (c.from_user, c.to_user)
$$;
