-- Feedback & report and Review the app (app/feedback2/SupportRepository.kt, FetchFeedbackList.kt,
-- TestimonialsQuery.kt, WithdrawReviewJob.kt): the user's own feedback rows and testimonials,
-- written through the outbox; a testimonial waits for moderation and its author may withdraw it.

create table if not exists public.feedback (
  id          uuid primary key default gen_random_uuid(),
  user_id     uuid not null references auth.users on delete cascade default auth.uid(),
  kind        text not null,
  message     text not null,
  screen      text,
  rating      int check (rating between 1 and 5),
  app         text,
  app_version text,
  device      text,
  status      text not null default 'open',
  admin_reply text,
  replied_at  timestamptz,
  created_at  timestamptz not null default now(),
  updated_at  timestamptz not null default now()
);
alter table public.feedback enable row level security;
drop policy if exists feedback_read_own on public.feedback;
create policy feedback_read_own on public.feedback for select to authenticated using (user_id = auth.uid());
drop policy if exists feedback_send_own on public.feedback;
create policy feedback_send_own on public.feedback for insert to authenticated with check (user_id = auth.uid());

create table if not exists public.testimonials (
  id           uuid primary key default gen_random_uuid(),
  user_id      uuid not null references auth.users on delete cascade default auth.uid(),
  quote        text not null,
  rating       int not null check (rating between 1 and 5),
  display_name text not null,
  role_line    text,
  feature_used text,
  status       text not null default 'pending',
  created_at   timestamptz not null default now(),
  updated_at   timestamptz not null default now()
);
alter table public.testimonials enable row level security;
drop policy if exists testimonials_read_own on public.testimonials;
create policy testimonials_read_own on public.testimonials for select to authenticated using (user_id = auth.uid());
drop policy if exists testimonials_write_own on public.testimonials;
create policy testimonials_write_own on public.testimonials for insert to authenticated with check (user_id = auth.uid() and status = 'pending');
drop policy if exists testimonials_withdraw_own on public.testimonials;
create policy testimonials_withdraw_own on public.testimonials for delete to authenticated using (user_id = auth.uid());
